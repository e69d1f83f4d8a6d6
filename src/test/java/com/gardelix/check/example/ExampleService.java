/*
 * Service method checked in ARGS mode: an expression rule requires a non-blank name, an int rule
 * requires an age of at least 18, and failures are thrown as exceptions.
 */
package com.gardelix.check.example;

import com.gardelix.check.annotation.Check;
import com.gardelix.check.annotation.Model;

import org.springframework.stereotype.Service;

@Service
public class ExampleService {

    @Check(value = "{\"rules\": [{\"rule\": \"str.isNotBlank(name)\", \"code\": \"E_NAME\", \"msg\": \"name is blank\"},"
            + " {\"type\": \"int\", \"param\": \"age\", \"min\": 18, \"code\": \"E_AGE\", \"msg\": \"adults only\"}]}",
            model = Model.ARGS)
    public String register(String name, Integer age) {
        return "registered " + name;
    }
}
