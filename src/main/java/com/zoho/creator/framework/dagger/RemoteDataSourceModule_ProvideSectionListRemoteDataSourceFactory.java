package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.remote.SectionListRemoteDataSource;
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
public final class RemoteDataSourceModule_ProvideSectionListRemoteDataSourceFactory implements Factory<SectionListRemoteDataSource> {
  private final RemoteDataSourceModule module;

  private RemoteDataSourceModule_ProvideSectionListRemoteDataSourceFactory(
      RemoteDataSourceModule module) {
    this.module = module;
  }

  @Override
  public SectionListRemoteDataSource get() {
    return provideSectionListRemoteDataSource(module);
  }

  public static RemoteDataSourceModule_ProvideSectionListRemoteDataSourceFactory create(
      RemoteDataSourceModule module) {
    return new RemoteDataSourceModule_ProvideSectionListRemoteDataSourceFactory(module);
  }

  public static SectionListRemoteDataSource provideSectionListRemoteDataSource(
      RemoteDataSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSectionListRemoteDataSource());
  }
}
