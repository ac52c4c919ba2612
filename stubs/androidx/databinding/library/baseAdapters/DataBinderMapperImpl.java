package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for data binding's baseAdapters mapper (not served here): maps no layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
