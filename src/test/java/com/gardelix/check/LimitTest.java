/*
 * Tests the rate, traffic, demote and resubmit limits of CheckedService: a quick repeat call is
 * refused, limits are kept per source value or per argument set, and a demoted method fails
 * without running its body.
 */
package com.gardelix.check;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LimitTest extends CheckTestSupport {

    @Test
    void rateRefusesQuickSecondCall() {
        assertTrue(checkedService.rate());
        assertFails("R1", checkedService::rate);
    }

    @Test
    void trafficLimitsEachSourceValue() {
        assertTrue(checkedService.traffic("u1"));
        assertFails("T1", () -> checkedService.traffic("u1"));
        // A different userId has its own allowance.
        assertTrue(checkedService.traffic("u2"));
    }

    @Test
    void demoteFailsWithoutRunning() {
        assertFails("D1", checkedService::demoted);
        assertEquals(0, CheckedService.DEMOTED_RUNS.get());
    }

    @Test
    void resubmitWallRefusesSameParamsWithinInterval() {
        assertTrue(checkedService.submit("a"));
        assertFails("S1", () -> checkedService.submit("a"));
        assertTrue(checkedService.submit("b"));
    }
}
