/*
 * Finds ObjectKeep records for the operator that created them. Results can be narrowed by object
 * type, by a single object id or a list of ids, or by an object-code pattern.
 */
package com.ai.bmg.tenant.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.tenant.model.ObjectKeep;

import java.io.Serializable;
import java.util.List;

public interface ObjectKeepRepository extends CustomRepository<ObjectKeep, Serializable>{

    ObjectKeep findById(Long id);
    
    List<ObjectKeep> findByObjectTypeAndObjectIdAndAndCreateOpId(String objectType, Long objectId, String createOpId);
    
    /**
     * The code argument is used as a Like pattern, so callers add their own % wildcards.
     */
    List<ObjectKeep> findByObjectTypeAndObjectCodeLikeAndCreateOpId(String objectType, String objectCode, String createOpId);
    
    List<ObjectKeep> findByObjectCodeLikeAndCreateOpId(String objectCode, String createOpId);
    
    List<ObjectKeep> findByObjectTypeAndCreateOpId(String objectType, String createOpId);
    
    List<ObjectKeep> findByCreateOpId(String createOpId);
    
    /**
     * Matches any object id in the given list, so one call covers a batch of ids for one creator
     * and object type.
     */
    List<ObjectKeep> findByCreateOpIdAndObjectTypeAndObjectIdIn(String createOpId, String objectType, List<Long> objectId);
    
}
