/*
 * Only collectDependencies is kept; the library's abstract getDataBinder, getLayoutId and
 * convertBrIdToString are absent here.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for data binding's DataBinderMapper (androidx.databinding, not served here): only the
 * list of dependent mappers.
 */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
