/*
 * Shared int codes with distinct values from 1110 to 1119; the fields are not final, so an
 * assignment anywhere changes them app-wide.
 */
package com.braririx.mindgame.braintraining.braintrainer.Utils;

public class ResponseCode {

    public static int PlayingFinish = 1110;

    public static int BrainRetry = 1111;

    public static int MemoryRetry = 1112;

    public static int FaceRetry = 1113;

    public static int MathskillRetry = 1114;

    public static int FromBrain = 1115;

    public static int ColorRetry = 1119;
}
