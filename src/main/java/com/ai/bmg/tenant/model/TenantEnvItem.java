/*
 * Maps a BP_TENANT_ENV_ITEM row that joins one TenantEnv (tenantEnvId) to one environment spec
 * (envSpecId). A spec can recur across environments, as spec 20 does for item 410 of environment
 * 400 and for item 412.
 */
package com.ai.bmg.tenant.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BP_TENANT_ENV_ITEM")
public class TenantEnvItem {

    @Id
    private Long tenantEnvItemId;

    private Long tenantEnvId;

    private Long envSpecId;

    public Long getTenantEnvItemId() {
        return tenantEnvItemId;
    }

    public void setTenantEnvItemId(Long tenantEnvItemId) {
        this.tenantEnvItemId = tenantEnvItemId;
    }

    public Long getTenantEnvId() {
        return tenantEnvId;
    }

    public void setTenantEnvId(Long tenantEnvId) {
        this.tenantEnvId = tenantEnvId;
    }

    public Long getEnvSpecId() {
        return envSpecId;
    }

    public void setEnvSpecId(Long envSpecId) {
        this.envSpecId = envSpecId;
    }
}
