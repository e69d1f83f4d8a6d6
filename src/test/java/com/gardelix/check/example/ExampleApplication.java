/*
 * Spring Boot entry point for the example, importing GardelixCheckConfig so the check support is
 * registered next to the example beans.
 */
package com.gardelix.check.example;

import com.gardelix.check.core.GardelixCheckConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

/**
 * 示例应用，端口 8080
 */
@SpringBootApplication
@Import(GardelixCheckConfig.class)
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
