package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.remote.FavouriteRemoteDataSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class RemoteDataSourceModule_ProvideFavouriteRemoteDataSourceFactory implements Factory<FavouriteRemoteDataSource> {
  private final RemoteDataSourceModule module;

  private RemoteDataSourceModule_ProvideFavouriteRemoteDataSourceFactory(
      RemoteDataSourceModule module) {
    this.module = module;
  }

  @Override
  public FavouriteRemoteDataSource get() {
    return provideFavouriteRemoteDataSource(module);
  }

  public static RemoteDataSourceModule_ProvideFavouriteRemoteDataSourceFactory create(
      RemoteDataSourceModule module) {
    return new RemoteDataSourceModule_ProvideFavouriteRemoteDataSourceFactory(module);
  }

  public static FavouriteRemoteDataSource provideFavouriteRemoteDataSource(
      RemoteDataSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavouriteRemoteDataSource());
  }
}
