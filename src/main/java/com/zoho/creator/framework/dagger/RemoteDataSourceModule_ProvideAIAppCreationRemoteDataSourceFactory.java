package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.remote.AIAppCreationRemoteDataSource;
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
public final class RemoteDataSourceModule_ProvideAIAppCreationRemoteDataSourceFactory implements Factory<AIAppCreationRemoteDataSource> {
  private final RemoteDataSourceModule module;

  private RemoteDataSourceModule_ProvideAIAppCreationRemoteDataSourceFactory(
      RemoteDataSourceModule module) {
    this.module = module;
  }

  @Override
  public AIAppCreationRemoteDataSource get() {
    return provideAIAppCreationRemoteDataSource(module);
  }

  public static RemoteDataSourceModule_ProvideAIAppCreationRemoteDataSourceFactory create(
      RemoteDataSourceModule module) {
    return new RemoteDataSourceModule_ProvideAIAppCreationRemoteDataSourceFactory(module);
  }

  public static AIAppCreationRemoteDataSource provideAIAppCreationRemoteDataSource(
      RemoteDataSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAIAppCreationRemoteDataSource());
  }
}
