/*
 * Binds the map screen's view: inject looks up the required map view in the source and stores it
 * in the target's mapView field, and reset sets that field back to null.
 */
package com.quaralia.jdsb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.quaralia.wssb.v6.jiangdu.R;

public class JDMapActivity$$ViewInjector<T extends com.quaralia.jdsb.actys.JDMapActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.jd_baidu_map, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.jd_baidu_map, "field 'mapView'");
    }

    @Override
    public void reset(T target) {
        target.mapView = null;
    }
}
