package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's Tracker (the analytics service is not available here). It
 * keeps the hits it is given, in order, and sends nothing.
 */
public class Tracker {

    private final List<Map<String, String>> hits = new ArrayList<>();

    /**
     * Stored only; the real Tracker dispatches hits to Google Analytics.
     */
    public void send(Map<String, String> hit) {
        hits.add(hit);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
