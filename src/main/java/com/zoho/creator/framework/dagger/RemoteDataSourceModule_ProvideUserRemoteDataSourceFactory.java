package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.remote.UserRemoteDataSource;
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
public final class RemoteDataSourceModule_ProvideUserRemoteDataSourceFactory implements Factory<UserRemoteDataSource> {
  private final RemoteDataSourceModule module;

  private RemoteDataSourceModule_ProvideUserRemoteDataSourceFactory(RemoteDataSourceModule module) {
    this.module = module;
  }

  @Override
  public UserRemoteDataSource get() {
    return provideUserRemoteDataSource(module);
  }

  public static RemoteDataSourceModule_ProvideUserRemoteDataSourceFactory create(
      RemoteDataSourceModule module) {
    return new RemoteDataSourceModule_ProvideUserRemoteDataSourceFactory(module);
  }

  public static UserRemoteDataSource provideUserRemoteDataSource(RemoteDataSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRemoteDataSource());
  }
}
