package com.zoho.creator.framework.dagger;

import androidx.annotation.Nullable;
import com.zoho.creator.framework.repository.datasource.local.FavouritesLocalDataSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class LocalDataSourceModule_ProvideFavouritesLocalDataSourceFactory implements Factory<FavouritesLocalDataSource> {
  private final LocalDataSourceModule module;

  private LocalDataSourceModule_ProvideFavouritesLocalDataSourceFactory(
      LocalDataSourceModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public FavouritesLocalDataSource get() {
    return provideFavouritesLocalDataSource(module);
  }

  public static LocalDataSourceModule_ProvideFavouritesLocalDataSourceFactory create(
      LocalDataSourceModule module) {
    return new LocalDataSourceModule_ProvideFavouritesLocalDataSourceFactory(module);
  }

  @Nullable
  public static FavouritesLocalDataSource provideFavouritesLocalDataSource(
      LocalDataSourceModule instance) {
    return instance.provideFavouritesLocalDataSource();
  }
}
