/*
 * Implementations turn a polygon shape specification into a drawable outline Path.
 */
package com.zenvatix.widget.polygonImageView;

import android.graphics.Path;

public interface PolygonShape {

	public Path getPolygonPath(PolygonShapeSpec polygonShapeSpec);

}
