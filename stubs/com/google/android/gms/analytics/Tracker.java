/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics), which no registry here
 * serves. MyApp only creates and keeps trackers; this one sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {
}
