/*
 * Base repository whose derived findTopByIdNotNull returns the first row with a non-null id, or
 * empty.
 */
package cn.zenlatec.dao.utils;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface YueRepository<T, ID> extends JpaRepository<T, ID> {
    Optional<T> findTopByIdNotNull();
}
