package com.chad.library;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's generated data binding mapper (not in its served
 * AAR): maps no layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
