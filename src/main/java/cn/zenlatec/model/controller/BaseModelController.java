package cn.zenlatec.model.controller;

import cn.zenlatec.dao.utils.YueRepository;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * A model's repository; the menu entry (url, name, parent) is the subclass's.
 */
public abstract class BaseModelController<T, D extends YueRepository<T, String>> {
    @Autowired
    protected D repository;

    public String getUrl() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getParent() {
        return null;
    }
}
