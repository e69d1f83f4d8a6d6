/*
 * Test service whose methods carry check configs covering each rule kind: typed and expression
 * rules, nested json and object fields, rate, traffic, demote and resubmit limits, and a method
 * whose rules are replaced at runtime. Method bodies only return, so a test's outcome depends on
 * the check alone.
 */
package com.gardelix.check;

import com.gardelix.check.annotation.Check;

import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.stereotype.Service;

/**
 * The @Check methods that the tests call.
 */
@Service
public class CheckedService {

    /**
     * Counts how often demoted's body runs, letting a test prove that the check stopped the call
     * before the body.
     */
    static final AtomicInteger DEMOTED_RUNS = new AtomicInteger();

    public record Person(String name, int age) {
    }

    @Check("""
            {"rules": [{"type": "require", "param": "name", "code": "N1", "msg": "no name"}]}""")
    public String nullModel(String name) {
        return name;
    }

    @Check("""
            {"rules": [{"type": "int", "param": "n", "max": 10, "code": "RM"}]}""")
    public Integer remote(Integer n) {
        return n;
    }

    /**
     * Each rule checks one parameter; RuleTypesTest breaks them one at a time, e.g. i = "11"
     * exceeds max 10 and fails with code int.
     */
    @Check("""
            {"rules": [{"rule": "a > 0", "code": "avt"},
                {"type": "int", "param": "i", "max": 10, "code": "int"},
                {"type": "long", "param": "l", "min": 5, "code": "long"},
                {"type": "double", "param": "d", "max": 1.5, "code": "double"},
                {"type": "require", "param": "r", "code": "require"},
                {"type": "notnull", "param": "n", "code": "notnull"},
                {"type": "[]", "param": "arr", "code": "[]"},
                {"type": "[json]", "param": "ja", "code": "[json]"},
                {"type": "(json)", "param": "jo", "code": "(json)"}]}""")
    public boolean types(Object a, Object i, Object l, Object d, Object r, Object n, Object arr, Object ja, Object jo) {
        return true;
    }

    /**
     * profile must parse as a JSON object and items as a JSON array whose elements are checked by
     * the inner rules; the outer code reports a value that does not parse or has the wrong shape.
     */
    @Check("""
            {"rules": [{"field": "profile(json)", "code": "P",
                    "rules": [{"type": "int", "param": "age", "min": 18, "code": "P_AGE"}]},
                {"field": "items[json]", "code": "I",
                    "rules": [{"type": "require", "param": "sku", "code": "I_SKU"}]}]}""")
    public boolean fields(String profile, String items) {
        return true;
    }

    @Check("""
            {"rules": [{"field": "person(obj)", "code": "U",
                "rules": [{"rule": "age >= 18", "code": "U_AGE"}]}]}""")
    public boolean person(Person person) {
        return true;
    }

    @Check("""
            {"rate": {"rate": 1, "code": "R1", "msg": "too many calls"}}""")
    public boolean rate() {
        return true;
    }

    /**
     * Each call takes 2 tokens from a bucket of 2 refilled at 1 per second, so a second call right
     * after the first is refused.
     */
    @Check("""
            {"rate": {"rate": 1, "capacity": 2, "perUser": 2, "code": "R2"}}""")
    public boolean burst() {
        return true;
    }

    @Check("""
            {"traffic": {"source": "userId", "rate": 1, "code": "T1"}}""")
    public boolean traffic(String userId) {
        return true;
    }

    @Check("""
            {"demote": {"code": "D1", "msg": "closed for now"}}""")
    public boolean demoted() {
        DEMOTED_RUNS.incrementAndGet();
        return true;
    }

    @Check("""
            {"resubmit": {"interval": 3000, "code": "S1"}}""")
    public boolean submit(String order) {
        return true;
    }
}
