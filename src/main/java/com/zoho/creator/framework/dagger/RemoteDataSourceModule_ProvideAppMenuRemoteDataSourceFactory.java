package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.remote.AppMenuRemoteDataSource;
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
public final class RemoteDataSourceModule_ProvideAppMenuRemoteDataSourceFactory implements Factory<AppMenuRemoteDataSource> {
  private final RemoteDataSourceModule module;

  private RemoteDataSourceModule_ProvideAppMenuRemoteDataSourceFactory(
      RemoteDataSourceModule module) {
    this.module = module;
  }

  @Override
  public AppMenuRemoteDataSource get() {
    return provideAppMenuRemoteDataSource(module);
  }

  public static RemoteDataSourceModule_ProvideAppMenuRemoteDataSourceFactory create(
      RemoteDataSourceModule module) {
    return new RemoteDataSourceModule_ProvideAppMenuRemoteDataSourceFactory(module);
  }

  public static AppMenuRemoteDataSource provideAppMenuRemoteDataSource(
      RemoteDataSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppMenuRemoteDataSource());
  }
}
