/*
 * Creates one data-access object over the shared WorkDatabase_Impl on each invoke call. The index
 * fixed at construction picks the class, and every call returns a fresh instance.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class DaoProvider implements DaoCallback {
  public final WorkDatabase_Impl database;
  public final int index;

  public DaoProvider(WorkDatabase_Impl database, int index) {
    this.index = index;
    this.database = database;
  }

  @Override
  public final Object invoke() {
    WorkDatabase_Impl database = this.database;
    switch (this.index) {
      case 0:
        return new Dao(database);
      case 1:
        return new Dao1(database);
      case 2:
        return new Dao2(database);
      case 3:
        return new Dao3(database);
      case 4:
        return new ChannelPair(database);
      case 5:
        return new Dao4(database);
      // Any index outside 0 to 5, including negatives, falls through to here.
      default:
        return new Dao5(database);
    }
  }
}
