package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.remote.ZCAppListRemoteDataSource;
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
public final class RemoteDataSourceModule_ProvideZCAppListRemoteDataSourceFactory implements Factory<ZCAppListRemoteDataSource> {
  private final RemoteDataSourceModule module;

  private RemoteDataSourceModule_ProvideZCAppListRemoteDataSourceFactory(
      RemoteDataSourceModule module) {
    this.module = module;
  }

  @Override
  public ZCAppListRemoteDataSource get() {
    return provideZCAppListRemoteDataSource(module);
  }

  public static RemoteDataSourceModule_ProvideZCAppListRemoteDataSourceFactory create(
      RemoteDataSourceModule module) {
    return new RemoteDataSourceModule_ProvideZCAppListRemoteDataSourceFactory(module);
  }

  public static ZCAppListRemoteDataSource provideZCAppListRemoteDataSource(
      RemoteDataSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideZCAppListRemoteDataSource());
  }
}
