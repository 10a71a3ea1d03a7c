/*
 * Print takes a message and does nothing with it, so every logging call is silent.
 */
package com.braririx.mindgame.braintraining.braintrainer.Utils;

public class Logger {
    public static void Print(String message){
    }

}
