package com.zoho.creator.framework.dagger;

import androidx.annotation.Nullable;
import com.zoho.creator.framework.repository.datasource.local.AppMenuLocalDataSource;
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
public final class LocalDataSourceModule_ProvideAppMenuLocalDataSourceFactory implements Factory<AppMenuLocalDataSource> {
  private final LocalDataSourceModule module;

  private LocalDataSourceModule_ProvideAppMenuLocalDataSourceFactory(LocalDataSourceModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public AppMenuLocalDataSource get() {
    return provideAppMenuLocalDataSource(module);
  }

  public static LocalDataSourceModule_ProvideAppMenuLocalDataSourceFactory create(
      LocalDataSourceModule module) {
    return new LocalDataSourceModule_ProvideAppMenuLocalDataSourceFactory(module);
  }

  @Nullable
  public static AppMenuLocalDataSource provideAppMenuLocalDataSource(
      LocalDataSourceModule instance) {
    return instance.provideAppMenuLocalDataSource();
  }
}
