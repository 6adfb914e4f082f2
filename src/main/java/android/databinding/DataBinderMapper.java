/*
 * Answers data binding lookups by asking a list of module mappers in order and returning the first
 * non-null result, or null when none answers. The list is built on first use: a plain
 * DataBinderMapper seeds it with the DataBinderMapperImpl and, through add, with every mapper
 * reachable from its collectDependencies. getLayoutId resolves root tags against the application's
 * resources instead.
 */
package android.databinding;

import android.content.Context;
import android.view.View;

import com.melrevia.common.config.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the mapper that data binding 1.x generates per app. Library 1.3.1 creates it with
 * {@code new DataBinderMapper()}; made so, it merges the app's mapper and the mappers it depends on.
 * The module mappers extend this class and override the lookups.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 19;

    // Built on first use: the module mappers are subclasses, so building it in the constructor
    // would recurse.
    private List<DataBinderMapper> mappers;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /**
     * The layout id for a root tag "layout/NAME_0", or 0 when the tag names no layout.
     */
    public int getLayoutId(String tag) {
        // Example: "layout/order_detail_0" passes both checks, and substring(7, length - 2) drops
        // the 7-character "layout/" and the trailing "_0", leaving "order_detail". getIdentifier
        // returns 0 when the package has no such layout. AppConfig.application must already be
        // set.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        Context context = AppConfig.application;
        return context.getResources().getIdentifier(tag.substring(7, tag.length() - 2), "layout", context.getPackageName());
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<>();
            // A subclass leaves its list empty, so a module mapper that does not override a lookup
            // returns null from it instead of recursing into another copy of itself.
            if (getClass() == DataBinderMapper.class) {
                add(new com.quavazo.pinpin.disuser.DataBinderMapperImpl());
            }
        }
        return mappers;
    }

    private void add(DataBinderMapper mapper) {
        // Duplicates are matched by class and checked before recursing, so a mapper reached on two
        // paths is added once and a dependency cycle stops. Each mapper comes before its own
        // dependencies.
        for (DataBinderMapper known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }
}
