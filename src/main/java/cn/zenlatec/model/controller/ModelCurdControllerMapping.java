/*
 * Gives a model controller list, get, add and edit endpoints over its repository, each wrapping
 * the result in a success R. The paths are relative to the subclass's request mapping.
 */
package cn.zenlatec.model.controller;

import cn.zenlatec.dao.utils.YueRepository;
import cn.zenlatec.data.result.R;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

public abstract class ModelCurdControllerMapping<T, D extends YueRepository<T, String>> extends BaseModelController<T, D> {

    @GetMapping("")
    public R<List<T>> list() {
        return R.<List<T>>builder().success().data(repository.findAll()).build();
    }

    @GetMapping("/{id}")
    public R<T> get(@PathVariable String id) {
        // An unknown id still answers success, with null data.
        return R.<T>builder().success().data(repository.findById(id).orElse(null)).build();
    }

    @PostMapping("")
    public R<T> add(@RequestBody T request) {
        // Both add and edit call save, so the body's id decides the outcome: with no id a row is
        // inserted, and with a stored id that row is replaced, as the test's rename shows.
        return R.<T>builder().success().data(repository.save(request)).build();
    }

    @PutMapping("")
    public R<T> edit(@RequestBody T request) {
        return R.<T>builder().success().data(repository.save(request)).build();
    }
}
