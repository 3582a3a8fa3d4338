/*
 * Starts the application context, runs five lookups on the custom tenant repository and prints
 * their results, then closes the context. Because this @SpringBootApplication class sits in the
 * test classes' package, @SpringBootTest also finds it as their configuration.
 */
package com.ai.bmg.tenant;

import com.ai.bmg.tenant.repository.TenantRepositoryCustom;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The caller's side: boots the repositories on the H2 stand-in with the rows of data.sql and
 * prints what a few of them return.
 */
@SpringBootApplication
public class TenantExample {

    public static void main(String[] args) throws Exception {
        // Try-with-resources closes the context when main ends, destroying its beans.
        try (ConfigurableApplicationContext context = SpringApplication.run(TenantExample.class, args)) {
            TenantRepositoryCustom tenants = context.getBean(TenantRepositoryCustom.class);
            // With the fixture rows this prints only Alpha Bank, because Delta Bank matches %Bank%
            // but has dataStatus "0".
            tenants.findByNameLikeAndCodeLikeAndTenantIdsIn("%Bank%", null, null)
                .forEach(t -> System.out.println("tenant search: " + t.getCode() + " " + t.getName()));
            System.out.println("ability ranking: " + tenants.findByDataStatusGroupByAbilityId());
            System.out.println("tenants of user 7: " + tenants.findTenantBySecTenantId("7"));
            System.out.println("user 7 is " + tenants.findUserTypeByUserId("7")
                + " of sec tenant " + tenants.findSecTenantByUserId("7"));
            // Both ids are given here, so the tenant filter and the scenario filter both apply.
            System.out.println("scenarios and abilities of tenant 1: " + tenants.findTenantScenarioAbiList(1L, 100L));
        }
    }
}
