// Stand-in for the maker's base repository interface, which no registry serves: it adds nothing
// to Spring Data's JpaRepository.
package com.ai.abc.jpa.repository;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface CustomRepository<T, ID extends Serializable> extends JpaRepository<T, ID> {
}
