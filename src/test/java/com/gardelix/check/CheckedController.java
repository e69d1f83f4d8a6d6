/*
 * A Controller with a ResponseBody endpoint whose check names no model, so the engine is chosen
 * from the class annotation and the failure comes back as JSON.
 */
package com.gardelix.check;

import com.gardelix.check.annotation.Check;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class CheckedController {

    @Check("""
            {"rules": [{"type": "require", "param": "name", "code": "N1", "msg": "no name"}]}""")
    @GetMapping("/checked/null")
    @ResponseBody
    public Object nullModel(String name) {
        return name;
    }
}
