/*
 * REST endpoint whose MVC-mode check reads token and age from the request and returns the failing
 * rule's code and message as the response body.
 */
package com.gardelix.check.example;

import com.gardelix.check.annotation.Check;
import com.gardelix.check.annotation.Model;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ExampleRestController {

    @Autowired
    private ExampleService exampleService;

    /**
     * GET /register?name=Tom&age=20 with header token
     */
    @Check(value = "{\"rules\": [{\"type\": \"require\", \"param\": \"token\", \"code\": \"E_TOKEN\", \"msg\": \"no token\"},"
            + " {\"type\": \"require\", \"param\": \"age\", \"code\": \"E_AGE_NONE\", \"msg\": \"no age\"},"
            + " {\"type\": \"int\", \"param\": \"age\", \"code\": \"E_AGE_TYPE\", \"msg\": \"age is no number\"}]}",
            model = Model.MVC)
    @GetMapping("/register")
    public Object register(String name, String age) {
        // Integer.valueOf runs only after the int rule has accepted age; the service's own ARGS
        // check then applies, e.g. age 12 fails there with E_AGE.
        return exampleService.register(name, Integer.valueOf(age));
    }
}
