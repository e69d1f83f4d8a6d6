/*
 * HTML page endpoint checked in MVC_HTML mode: a missing user parameter makes the check fail with
 * E_USER, which leaves as an exception instead of a JSON body.
 */
package com.gardelix.check.example;

import com.gardelix.check.annotation.Check;
import com.gardelix.check.annotation.Model;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class ExamplePageController {

    /**
     * GET /page?user=Tom
     */
    @Check(value = "{\"rules\": [{\"type\": \"require\", \"param\": \"user\", \"code\": \"E_USER\", \"msg\": \"who are you\"}]}",
            model = Model.MVC_HTML)
    @GetMapping("/page")
    public void page(String user, HttpServletResponse response) throws IOException {
        // The page is written straight to the response, so the method returns void.
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write("<html><body>Hello " + user + "</body></html>");
    }
}
