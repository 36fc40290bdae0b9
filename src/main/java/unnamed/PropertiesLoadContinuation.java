/*
 * Holds the state of a suspended loadProperties call on the outer object: the result it resumes
 * with and the values kept across suspension points.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.AsyncProperties;

import java.util.ArrayList;

public final class PropertiesLoadContinuation extends ContinuationImpl2 {
    public Object result;
    public int resultFlags;
    public final OutputType outer;
    public ViewComponent dataSource;
    public boolean isFirstLoad;
    public ContextProvider layoutViewHolder;
    public Application application;
    public String title;
    public boolean isCancelled;
    public Action state;
    public ArrayList items;
    public AsyncProperties asyncProperties;
    public boolean isRefreshing;
    public ResourceViewModel2 request;
    public TwoArgFunction callback;

    public PropertiesLoadContinuation(OutputType outputType, ContinuationImpl2 continuationImpl) {
        super(continuationImpl);
        this.outer = outputType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as being resumed before loadProperties is
        // re-entered with placeholder arguments and this object.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.outer.loadProperties(null, null, false, null, null, false, null, false, null, null, null, this);
    }
}
