/*
 * Registers find_in_set with Hibernate as a pattern that is passed through to SQL, with its result
 * typed INTEGER so queries may compare it.
 */
package cn.zenlatec.config.hibernate;

import org.hibernate.boot.model.FunctionContributions;
import org.hibernate.boot.model.FunctionContributor;
import org.hibernate.type.StandardBasicTypes;

/**
 * find_in_set answers an integer, so NoticeRepository's query can compare it.
 */
public class FindInSetFunctionContributor implements FunctionContributor {
    @Override
    public void contributeFunctions(FunctionContributions functionContributions) {
        // ?1 and ?2 are the first and second arguments in order, so find_in_set(a, b) reaches the
        // database unchanged.
        functionContributions.getFunctionRegistry().registerPattern("find_in_set", "find_in_set(?1,?2)",
                functionContributions.getTypeConfiguration().getBasicTypeRegistry().resolve(StandardBasicTypes.INTEGER));
    }
}
