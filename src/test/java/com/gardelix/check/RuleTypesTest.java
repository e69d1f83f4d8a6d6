/*
 * Exercises each rule type of CheckedService.types plus the json and object field rules. It starts
 * from arguments that pass, swaps in one bad value at a time, and confirms that absent optional
 * values pass.
 */
package com.gardelix.check;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gardelix.check.example.ExampleService;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class RuleTypesTest extends CheckTestSupport {

    @Autowired
    private ExampleService exampleService;

    @Test
    void eachRuleTypeFailsItsBadValue() {
        Object[] good = {1, "5", 9L, 1.0, "x", 0, new int[0], "[1]", "{}"};
        Object[][] bad = {{0, "avt"}, {"11", "int"}, {"4", "long"}, {2.5, "double"}, {" ", "require"},
                {null, "notnull"}, {"s", "[]"}, {"{}", "[json]"}, {"[]", "(json)"}};
        assertTrue(call(good));
        for (int k = 0; k < bad.length; k++) {
            // Cloning the passing row keeps every other argument valid, so only the swapped rule
            // can fail; e.g. k = 1 puts "11" in i and expects code int.
            Object[] args = good.clone();
            args[k] = bad[k][0];
            assertFails((String) bad[k][1], () -> call(args));
        }
    }

    private boolean call(Object[] a) {
        return checkedService.types(a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8]);
    }

    @Test
    void aviatorRuleCallsStrFunction() {
        // A blank name makes the str.isNotBlank expression false.
        assertFails("E_NAME", () -> exampleService.register(" ", 20));
    }

    @Test
    void jsonFieldsCheckTheirInnerValues() {
        assertTrue(checkedService.fields("{\"age\": 20}", "[{\"sku\": \"a\"}]"));
        assertFails("P", () -> checkedService.fields("not json", null));
        assertFails("P_AGE", () -> checkedService.fields("{\"age\": 16}", null));
        // A JSON object where an array is expected fails with the outer field code.
        assertFails("I", () -> checkedService.fields(null, "{}"));
        assertFails("I_SKU", () -> checkedService.fields(null, "[{\"sku\": \"a\"}, {\"sku\": \"\"}]"));
    }

    @Test
    void optionalObjectArgumentIsCheckedWhenPresent() {
        assertTrue(checkedService.person(new CheckedService.Person("Tom", 20)));
        assertFails("U_AGE", () -> checkedService.person(new CheckedService.Person("Tim", 12)));
    }

    @Test
    void absentOptionalValuesPass() {
        assertTrue(checkedService.fields(null, null));
        assertTrue(checkedService.person(null));
        // Unset numeric and json values pass, but r, n and arr still need valid values.
        assertTrue(checkedService.types(1, null, null, null, "x", 0, List.of(), null, null));
    }
}
