/*
 * Maps a BP_OBJECT_KEEP row that records an object by type, numeric id and code, together with the
 * createOpId of whoever recorded it. The entity only carries values.
 */
package com.ai.bmg.tenant.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BP_OBJECT_KEEP")
public class ObjectKeep {

    /**
     * No generator is declared, so id must be set before persisting.
     */
    @Id
    private Long id;

    private String objectType;

    /**
     * FinderJobsTest locates kept objects either by this numeric id or by a like pattern on
     * objectCode, so both fields need values for both kinds of lookup to find a row.
     */
    private Long objectId;

    private String objectCode;

    private String createOpId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getObjectCode() {
        return objectCode;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }

    public String getCreateOpId() {
        return createOpId;
    }

    public void setCreateOpId(String createOpId) {
        this.createOpId = createOpId;
    }
}
