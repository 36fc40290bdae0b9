package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.remote.FontsInfoRemoteDataSource;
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
public final class RemoteDataSourceModule_ProvideFontsInfoRemoteDataSourceFactory implements Factory<FontsInfoRemoteDataSource> {
  private final RemoteDataSourceModule module;

  private RemoteDataSourceModule_ProvideFontsInfoRemoteDataSourceFactory(
      RemoteDataSourceModule module) {
    this.module = module;
  }

  @Override
  public FontsInfoRemoteDataSource get() {
    return provideFontsInfoRemoteDataSource(module);
  }

  public static RemoteDataSourceModule_ProvideFontsInfoRemoteDataSourceFactory create(
      RemoteDataSourceModule module) {
    return new RemoteDataSourceModule_ProvideFontsInfoRemoteDataSourceFactory(module);
  }

  public static FontsInfoRemoteDataSource provideFontsInfoRemoteDataSource(
      RemoteDataSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFontsInfoRemoteDataSource());
  }
}
