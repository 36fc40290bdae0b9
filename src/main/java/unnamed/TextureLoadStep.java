/*
 * A single Function whose kind selects one of several unrelated load steps. The steps show a toast
 * when a footprint renderable fails, resolve a relative resource path against a base Uri, and mark
 * a model buffer as binary glTF. They also read every texture entry of a flat buffer table into
 * textures, pass the table on once those finish, build a mipmapped Filament texture from a bitmap,
 * cast a trackable to a target class, or resolve a pending result. Kind 3 creates a kind 4
 * instance to chain after its futures.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.filament.Engine;
import com.google.android.filament.TextureSampler;
import com.google.android.filament.android.TextureHelper;
import com.google.ar.core.Trackable;
import com.google.ar.sceneform.rendering.EngineInstance;
import com.google.ar.sceneform.rendering.Texture;
import com.google.ar.sceneform.rendering.TextureInternalData;
import com.google.ar.sceneform.rendering.c;
import com.google.ar.sceneform.rendering.j;
import com.google.ar.sceneform.rendering.k;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public final class TextureLoadStep implements Function {
   public final int kind;
   public final Object target;

   public TextureLoadStep(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.kind) {
      case 0: {
         FootprintFragment fragment = (FootprintFragment)this.target;
         Toast toast = Toast.makeText(fragment.getContext(), "Unable to load footprint renderable", 1);
         toast.setGravity(17, 0, 0);
         toast.show();
         return null;
      }
      case 1: {
         Uri baseUri = (Uri)this.target;
         String path = (String)input;
         // One leading slash is stripped and escapes are decoded before parsing, so
         // /textures/a.png and textures/a.png give the same relative Uri.
         Uri relativeUri = Uri.parse(Uri.decode(path.startsWith("/") ? path.substring(1) : path));
         // Any scheme means the path is not relative, and the step rejects it with an
         // AssertionError.
         if (relativeUri.getScheme() != null) {
            throw new AssertionError(String.format("Resource path contains a scheme but should be relative, uri: (%s)", relativeUri));
         } else {
            path = relativeUri.getPath();
            path.getClass();
            // Appends .. and the path to the base Uri, then URI.normalize cancels the .. against
            // the base's last segment; base models/a/scene.gltf with path tex.png becomes
            // models/a/scene.gltf/../tex.png, then models/a/tex.png.
            return Uri.parse(Uri.decode(URI.create(Uri.parse(Uri.decode(baseUri.toString())).buildUpon().appendPath("..").appendPath(path).build().toString()).normalize().toString()));
         }
      }
      case 2: {
         PointerTracker pair = (PointerTracker)this.target;
         byte[] bytes = (byte[])input;
         ModelBuffer modelBuffer = (ModelBuffer)pair.second;
         boolean binary;
         // binary glTF data starts with the "glTF" magic
         if ((bytes[0] == 'g' && bytes[1] == 'l' && bytes[2] == 'T' && bytes[3] == 'F') || modelBuffer.binary) {
            binary = true;
         } else {
            binary = false;
         }

         // A buffer already marked binary stays binary even if these bytes lack the magic.
         modelBuffer.binary = binary;
         modelBuffer.buffer = ByteBuffer.wrap(bytes);
         // Returns the pair's first element once its buffer and binary flag are filled in.
         return (ModelResult)pair.first;
      }
      case 3: {
         c loadTask = (c)this.target;
         BundleTable bundle = (BundleTable)input;
         // Field 14 of the bundle table holds the texture vector; an absent field counts as zero
         // textures, and the count stored in the task's h field bounds the loop below.
         int texturesOffset = bundle.fieldOffset(14);
         int textureCount;
         if (texturesOffset != 0) {
            textureCount = bundle.vectorLength(texturesOffset);
         } else {
            textureCount = 0;
         }

         loadTask.h = textureCount;
         // One future per texture, filled by index and joined later with allOf.
         CompletableFuture[] futures = new CompletableFuture[textureCount];
         int index = 0;

         while(index < loadTask.h) {
            TextureDef textureDef = new TextureDef();
            int offset = bundle.fieldOffset(14);
            if (offset != 0) {
               // resolve the table position of the texture entry at this index
               int tablePosition = bundle.indirect(bundle.vectorStart(offset) + index * 4);
               ByteBuffer buffer = bundle.buffer;
               textureDef.position = tablePosition;
               textureDef.buffer = buffer;
               // The vtable sits at the table position minus the signed int stored there, and its
               // first short is the vtable size that fieldOffset needs.
               int vtableStart = textureDef.vtableStart = tablePosition - buffer.getInt(tablePosition);
               textureDef.vtableSize = textureDef.buffer.getShort(vtableStart);
            } else {
               textureDef = null;
            }

            String name = null;
            // Field 4 of the texture entry is its name; a missing field leaves the name null.
            offset = textureDef.fieldOffset(4);
            if (offset != 0) {
               name = textureDef.readString(offset + textureDef.position);
            }

            TextureSlot slot = new TextureSlot();
            slot.name = name;
            slot.texture = null;
            // Slots are added in vector order before any texture is built, and RenderConsumer is
            // later given this same slot.
            loadTask.o.add(slot);
            FlatTable samplerTable = textureDef.sampler();
            offset = samplerTable.fieldOffset(4);
            int usageIndex;
            if (offset != 0) {
               // Read as an unsigned 16-bit index; for example, a stored short of -1 reads as
               // 65535 and fails the bound check below.
               usageIndex = samplerTable.buffer.getShort(offset + samplerTable.position) & '\uffff';
            } else {
               usageIndex = 0;
            }

            TextureUsage[] usages = TextureUsage.values();
            // An index past the TextureUsage constants is rejected with an AssertionError rather
            // than mapped.
            if (usageIndex >= usages.length) {
               throw new AssertionError("Invalid Texture Usage: " + usageIndex);
            }

            TextureUsage usage = usages[usageIndex];
            offset = textureDef.fieldOffset(8);
            int dataLength = 0;
            if (offset != 0) {
               dataLength = textureDef.vectorLength(offset);
            }

            // Field 8 holds the encoded image bytes; if the vector is empty or missing, the error
            // is reported and the whole step returns null.
            if (dataLength == 0) {
               LoadErrors.report("Unable to load texture, no sampler definition.");
               return null;
            }

            ByteBuffer data = textureDef.vectorAsBuffer(8, 1);
            byte[] dataBytes = data.array();
            int arrayOffset = data.arrayOffset();
            int capacity = data.capacity();
            // The stream spans the buffer's backing array from arrayOffset for capacity bytes;
            // skipping position bytes below puts the first read at the buffer's position.
            ByteArrayInputStream stream = new ByteArrayInputStream(dataBytes, arrayOffset, capacity);
            boolean colorMap;
            if (usage == TextureUsage.COLOR_MAP) {
               colorMap = true;
            } else {
               colorMap = false;
            }

            stream.skip((long)data.position());
            j textureBuilder = Texture.a();
            textureBuilder.b = usage;
            TextureSampler.WrapMode[] wrapModes = TextureSampler.WrapMode.values();
            samplerTable = textureDef.sampler();
            // Sampler fields 14, 10 and 12 give the R, S and T wrap modes in that order, each
            // using index 0 when its field is absent.
            offset = samplerTable.fieldOffset(14);
            int wrapIndex;
            if (offset != 0) {
               wrapIndex = samplerTable.buffer.getShort(offset + samplerTable.position) & '\uffff';
            } else {
               wrapIndex = 0;
            }

            Texture.Sampler.WrapMode wrapR = c.a(wrapModes[wrapIndex]);
            wrapModes = TextureSampler.WrapMode.values();
            samplerTable = textureDef.sampler();
            offset = samplerTable.fieldOffset(10);
            // Reset here so an absent field 10 does not reuse the R index.
            wrapIndex = 0;
            if (offset != 0) {
               wrapIndex = samplerTable.buffer.getShort(offset + samplerTable.position) & '\uffff';
            }

            Texture.Sampler.WrapMode wrapS = c.a(wrapModes[wrapIndex]);
            wrapModes = TextureSampler.WrapMode.values();
            samplerTable = textureDef.sampler();
            offset = samplerTable.fieldOffset(12);
            if (offset != 0) {
               wrapIndex = samplerTable.buffer.getShort(offset + samplerTable.position) & '\uffff';
            } else {
               wrapIndex = 0;
            }

            Texture.Sampler.WrapMode wrapT = c.a(wrapModes[wrapIndex]);
            k samplerBuilder = Texture.Sampler.a();
            TextureSampler.MinFilter[] minFilters = TextureSampler.MinFilter.values();
            samplerTable = textureDef.sampler();
            // Sampler field 8 is the min filter and field 6 the mag filter, both indexes into
            // Filament's enum values, each 0 when absent.
            offset = samplerTable.fieldOffset(8);
            int filterIndex;
            if (offset != 0) {
               filterIndex = samplerTable.buffer.getShort(offset + samplerTable.position) & '\uffff';
            } else {
               filterIndex = 0;
            }

            TextureSampler.MinFilter sourceMinFilter = minFilters[filterIndex];
            Texture.Sampler.MinFilter minFilter;
            // Each Filament min filter maps to the same-named Sampler constant; any other value is
            // reported and ends the step with null.
            switch(sourceMinFilter) {
            case NEAREST:
               minFilter = Texture.Sampler.MinFilter.NEAREST;
               break;
            case LINEAR:
               minFilter = Texture.Sampler.MinFilter.LINEAR;
               break;
            case NEAREST_MIPMAP_NEAREST:
               minFilter = Texture.Sampler.MinFilter.NEAREST_MIPMAP_NEAREST;
               break;
            case LINEAR_MIPMAP_NEAREST:
               minFilter = Texture.Sampler.MinFilter.LINEAR_MIPMAP_NEAREST;
               break;
            case NEAREST_MIPMAP_LINEAR:
               minFilter = Texture.Sampler.MinFilter.NEAREST_MIPMAP_LINEAR;
               break;
            case LINEAR_MIPMAP_LINEAR:
               minFilter = Texture.Sampler.MinFilter.LINEAR_MIPMAP_LINEAR;
               break;
            default:
               LoadErrors.reportInvalid("Invalid MinFilter");
               return null;
            }

            samplerBuilder.a = minFilter;
            TextureSampler.MagFilter[] magFilters = TextureSampler.MagFilter.values();
            samplerTable = textureDef.sampler();
            offset = samplerTable.fieldOffset(6);
            if (offset != 0) {
               filterIndex = samplerTable.buffer.getShort(offset + samplerTable.position) & '\uffff';
            } else {
               filterIndex = 0;
            }

            TextureSampler.MagFilter sourceMagFilter = magFilters[filterIndex];
            Texture.Sampler.MagFilter magFilter;
            switch(sourceMagFilter) {
            case NEAREST:
               magFilter = Texture.Sampler.MagFilter.NEAREST;
               break;
            case LINEAR:
               magFilter = Texture.Sampler.MagFilter.LINEAR;
               break;
            default:
               LoadErrors.reportInvalid("Invalid MagFilter");
               return null;
            }

            samplerBuilder.b = magFilter;
            samplerBuilder.e = wrapR;
            samplerBuilder.c = wrapS;
            samplerBuilder.d = wrapT;
            textureBuilder.e = new Texture.Sampler(samplerBuilder);
            textureBuilder.d = colorMap;
            textureBuilder.a = new StreamProvider(stream, 1);
            // Each texture's future is chained to RenderConsumer with its slot and to
            // FailureHandler(3) for exceptions, then stored at its index.
            futures[index] = textureBuilder.a().thenAccept(new RenderConsumer(slot, 1)).exceptionally(new FailureHandler(3));
            index++;
         }

         // allOf completes after every texture future does, and the kind 4 step then yields the
         // same bundle table as the result.
         return CompletableFuture.allOf(futures).thenApply(new TextureLoadStep(bundle, 4));
      }
      case 4:
         // Ignores its input and returns the captured bundle table.
         return (BundleTable)this.target;
      case 5: {
         j textureBuilder = (j)this.target;
         Bitmap bitmap = (Bitmap)input;
         Texture.Sampler sampler = textureBuilder.e;
         TextureUsage usage = textureBuilder.b;
         Engine engine = (Engine)EngineInstance.a().engine;
         com.google.android.filament.Texture.InternalFormat format;
         // Color maps use the SRGB8_A8 format, and every other usage uses RGBA8.
         switch(usage) {
         case COLOR_MAP:
            format = com.google.android.filament.Texture.InternalFormat.SRGB8_A8;
            break;
         default:
            format = com.google.android.filament.Texture.InternalFormat.RGBA8;
         }

         com.google.android.filament.Texture.Sampler samplerType = com.google.android.filament.Texture.Sampler.SAMPLER_2D;
         // Sized to the bitmap with a depth of one; after level 0 is filled from the bitmap,
         // generateMipmaps fills in the remaining levels.
         com.google.android.filament.Texture.Builder builder = (new com.google.android.filament.Texture.Builder()).width(bitmap.getWidth()).height(bitmap.getHeight()).depth(1).levels(255).sampler(samplerType).format(format);
         builder.usage(536);
         com.google.android.filament.Texture filamentTexture = builder.build(engine);
         TextureHelper.setBitmap(engine, filamentTexture, 0, bitmap);
         filamentTexture.generateMipmaps(engine);
         TextureInternalData internalData = new TextureInternalData(filamentTexture, sampler);
         return new Texture(internalData, 0);
      }
      case 6:
         // Casts the input to Trackable, then to the class held in target; a mismatch throws
         // ClassCastException.
         return (Trackable)((Class)this.target).cast((Trackable)input);
      default: {
         // Every other kind treats target as a PendingResult and returns the result of
         // PendingResult.resolve on it.
         PendingResult pending = (PendingResult)this.target;
         return PendingResult.resolve(pending);
      }
      }
   }
}
