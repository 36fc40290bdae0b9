/*
 * Mutable shape path made of an optional start point, a closed flag and a list of curves. The
 * list-based constructor copies the given list, so later changes to the caller's list do not show
 * up here. The empty constructor leaves the start point null until setStartPoint creates it.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {

	public PointF startPoint;
	public boolean closed;
	public final ArrayList curves;

	public ShapeData(PointF startPoint, boolean closed, List curves) {
		this.startPoint = startPoint;
		this.closed = closed;
		this.curves = new ArrayList(curves);
	}

	public ShapeData() {
		curves = new ArrayList();
	}

	public final void setStartPoint(float x,float y) {
		// Creates the point lazily and then updates it in place, so anyone holding the PointF sees
		// the new coordinates.
		if(this.startPoint==null){
			this.startPoint= new PointF();
		}

		this.startPoint.set(x,y);
	}

	@Override
	public final String toString(){
		// Only the curve count and closed flag are printed, not the points.
		int i=this.curves.size();
		StringBuilder sb=new StringBuilder("ShapeData{numCurves=");
		sb.append(i);
		sb.append("closed=");
		sb.append(this.closed);
		sb.append('}');
		return sb.toString();
	}
}
