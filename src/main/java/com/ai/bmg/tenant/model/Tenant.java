/*
 * Maps a BP_TENANT row: numeric id, code, name, an int status, a text dataStatus and two dates,
 * with accessors only. The custom tenant searches in CustomQueryJobsTest leave out tenants whose
 * status is 0 or whose dataStatus is "0", while the derived finders in FinderJobsTest return them.
 */
package com.ai.bmg.tenant.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BP_TENANT")
public class Tenant {

    /**
     * No generator is declared, so tenantId must be set before persisting.
     */
    @Id
    private Long tenantId;

    private String code;

    private String name;

    /**
     * This is a primitive, so a new Tenant has status 0 until setStatus is called, and the custom
     * searches then exclude it like an inactive tenant.
     */
    private int status;

    private String dataStatus;

    private Date createDate;

    private Date doneDate;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
    }
}
