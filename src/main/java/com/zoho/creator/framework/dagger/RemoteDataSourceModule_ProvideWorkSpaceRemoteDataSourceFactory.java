package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.remote.WorkSpaceRemoteDataSource;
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
public final class RemoteDataSourceModule_ProvideWorkSpaceRemoteDataSourceFactory implements Factory<WorkSpaceRemoteDataSource> {
  private final RemoteDataSourceModule module;

  private RemoteDataSourceModule_ProvideWorkSpaceRemoteDataSourceFactory(
      RemoteDataSourceModule module) {
    this.module = module;
  }

  @Override
  public WorkSpaceRemoteDataSource get() {
    return provideWorkSpaceRemoteDataSource(module);
  }

  public static RemoteDataSourceModule_ProvideWorkSpaceRemoteDataSourceFactory create(
      RemoteDataSourceModule module) {
    return new RemoteDataSourceModule_ProvideWorkSpaceRemoteDataSourceFactory(module);
  }

  public static WorkSpaceRemoteDataSource provideWorkSpaceRemoteDataSource(
      RemoteDataSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkSpaceRemoteDataSource());
  }
}
