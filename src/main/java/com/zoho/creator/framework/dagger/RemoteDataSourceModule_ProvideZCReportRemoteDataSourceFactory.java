package com.zoho.creator.framework.dagger;

import com.zoho.creator.framework.repository.datasource.remote.ZCReportRemoteDataSource;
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
public final class RemoteDataSourceModule_ProvideZCReportRemoteDataSourceFactory implements Factory<ZCReportRemoteDataSource> {
  private final RemoteDataSourceModule module;

  private RemoteDataSourceModule_ProvideZCReportRemoteDataSourceFactory(
      RemoteDataSourceModule module) {
    this.module = module;
  }

  @Override
  public ZCReportRemoteDataSource get() {
    return provideZCReportRemoteDataSource(module);
  }

  public static RemoteDataSourceModule_ProvideZCReportRemoteDataSourceFactory create(
      RemoteDataSourceModule module) {
    return new RemoteDataSourceModule_ProvideZCReportRemoteDataSourceFactory(module);
  }

  public static ZCReportRemoteDataSource provideZCReportRemoteDataSource(
      RemoteDataSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideZCReportRemoteDataSource());
  }
}
