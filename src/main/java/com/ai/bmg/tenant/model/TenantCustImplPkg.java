/*
 * Maps a BP_TENANT_CUST_IMPL_PKG row describing a package owned by one tenant. The row carries a
 * code, a name, groupId, artifactId and version strings, a text dataStatus and a doneDate, and the
 * entity has accessors only. Import logs point back to it through tenantPackageId.
 */
package com.ai.bmg.tenant.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BP_TENANT_CUST_IMPL_PKG")
public class TenantCustImplPkg {

    /**
     * No generator is declared, so tenantPackageId must be set before persisting.
     */
    @Id
    private Long tenantPackageId;

    private Long tenantId;

    /**
     * Codes are not unique in the data. Two rows share PKG_D, so a finder that expects one package
     * per code throws NonUniqueResultException for it.
     */
    private String code;

    private String name;

    private String groupId;

    private String artifactId;

    private String version;

    private String dataStatus;

    private Date doneDate;

    public Long getTenantPackageId() {
        return tenantPackageId;
    }

    public void setTenantPackageId(Long tenantPackageId) {
        this.tenantPackageId = tenantPackageId;
    }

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getArtifactId() {
        return artifactId;
    }

    public void setArtifactId(String artifactId) {
        this.artifactId = artifactId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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
