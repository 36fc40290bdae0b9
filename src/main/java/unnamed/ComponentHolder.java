/*
 * Bundles one ActionCallback3 built from the given config with seven ConstantFactory instances,
 * each created with a distinct constant from 8 to 14. All eight are created in the constructor and
 * held in final fields.
 */
package unnamed;

public final class ComponentHolder {
   public final ActionCallback3 core;
   public final ConstantFactory handler8;
   public final ConstantFactory handler9;
   public final ConstantFactory handler10;
   public final ConstantFactory handler11;
   public final ConstantFactory handler12;
   public final ConstantFactory handler13;
   public final ConstantFactory handler14;

   public ComponentHolder(ComponentConfig config) {
      this.core = new ActionCallback3(config);
      this.handler8 = new ConstantFactory(8);
      this.handler9 = new ConstantFactory(9);
      this.handler10 = new ConstantFactory(10);
      this.handler11 = new ConstantFactory(11);
      this.handler12 = new ConstantFactory(12);
      this.handler13 = new ConstantFactory(13);
      this.handler14 = new ConstantFactory(14);
   }
}
