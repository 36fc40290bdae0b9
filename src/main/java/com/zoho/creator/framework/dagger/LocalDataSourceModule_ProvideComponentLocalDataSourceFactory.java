package com.zoho.creator.framework.dagger;

import androidx.annotation.Nullable;
import com.zoho.creator.framework.repository.datasource.local.ComponentLocalDataSource;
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
public final class LocalDataSourceModule_ProvideComponentLocalDataSourceFactory implements Factory<ComponentLocalDataSource> {
  private final LocalDataSourceModule module;

  private LocalDataSourceModule_ProvideComponentLocalDataSourceFactory(
      LocalDataSourceModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public ComponentLocalDataSource get() {
    return provideComponentLocalDataSource(module);
  }

  public static LocalDataSourceModule_ProvideComponentLocalDataSourceFactory create(
      LocalDataSourceModule module) {
    return new LocalDataSourceModule_ProvideComponentLocalDataSourceFactory(module);
  }

  @Nullable
  public static ComponentLocalDataSource provideComponentLocalDataSource(
      LocalDataSourceModule instance) {
    return instance.provideComponentLocalDataSource();
  }
}
