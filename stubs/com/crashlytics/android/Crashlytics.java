// Stand-in for Crashlytics: a kit handed to Fabric.with, reporting nothing.
package com.crashlytics.android;

public class Crashlytics {
}
