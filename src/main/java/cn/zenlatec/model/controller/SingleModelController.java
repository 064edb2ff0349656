package cn.zenlatec.model.controller;

import cn.zenlatec.dao.utils.YueRepository;
import cn.zenlatec.data.result.R;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * A model stored as one row: PUT takes the id of the stored row, so there is never a second.
 */
public abstract class SingleModelController<T, D extends YueRepository<T, String>> extends BaseModelController<T, D> {

    @GetMapping("")
    public R get() {
        return R.builder().success().data(repository.findTopByIdNotNull().orElse(null)).build();
    }

    @PutMapping("")
    public R edit(@RequestBody T request) {
        repository.findTopByIdNotNull().ifPresent(stored ->
                new BeanWrapperImpl(request).setPropertyValue("id", new BeanWrapperImpl(stored).getPropertyValue("id")));
        return R.builder().success().data(repository.save(request)).build();
    }
}
