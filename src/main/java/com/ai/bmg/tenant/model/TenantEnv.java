/*
 * Maps a BP_TENANT_ENV row: one environment of a tenant, with an int status, code, name,
 * description, text dataStatus and doneDate. Its items are TenantEnvItem rows that refer back
 * through tenantEnvId, and the entity only carries values.
 */
package com.ai.bmg.tenant.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BP_TENANT_ENV")
public class TenantEnv {

    /**
     * No generator is declared, so tenantEnvId must be assigned before persisting.
     */
    @Id
    private Long tenantEnvId;

    private Long tenantId;

    /**
     * This is a primitive, so it defaults to 0 on a new object. findByTenantIdAndStatus compares
     * it directly, and tenant 1's environment 400 matches status 1.
     */
    private int status;

    /**
     * ENV_UAT is the code of environment 401, and the environment search finds 401 by that term,
     * so the search text is matched against code.
     */
    private String code;

    private String name;

    private String description;

    private String dataStatus;

    private Date doneDate;

    public Long getTenantEnvId() {
        return tenantEnvId;
    }

    public void setTenantEnvId(Long tenantEnvId) {
        this.tenantEnvId = tenantEnvId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public Date getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
    }
}
