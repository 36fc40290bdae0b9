/*
 * Immutable holder that pairs a ResourceStatus with optional data and an ApiException, all set
 * once in the constructor.
 */
package unnamed;

import com.zoho.creator.ui.base.common.ResourceStatus;

public final class AiCreationResource<T> {
   public final T data;
   public final ApiException error;
   public final ResourceStatus status;

   public AiCreationResource(ResourceStatus status, T data, ApiException error) {
      this.status = status;
      this.data = data;
      this.error = error;
   }
}
