/*
 * Maps a fixed integer index to one drawable resource and returns it as a NamedFlagSet. The
 * NamedFlagSet pairs a "drawable:<name>" key with an AccountLookup built from a ResourceFileRef.
 * The index is fixed at construction and read on each invoke, so one instance always yields the
 * same resource, though as a newly built object on every call. Indexes 0 to 28 pick named entries,
 * and any other value, negative or large, falls to the default entry. Country flags are PNG files
 * and ic_ icons are XML files, all in the same composeResources drawable folder.
 */
package unnamed;

/**
 * Implements a27 only through invoke and holds no mutable state beyond the final index.
 */
public final class ComposeDrawableItemFactory implements a27 {
   /**
    * Selects the resource; values outside 0..28 are not rejected and all map to ic_location.
    */
   public final int index;

   public ComposeDrawableItemFactory(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      // The case numbers are the contract with callers, who pick a resource by position. Inserting
      // or reordering cases silently changes which drawable an existing index returns. The order
      // is not alphabetical: for example, case 4 is sz, between vg and vi.
      switch (this.index) {
         // Each case keeps the key suffix and the file stem identical, here country_flag_va in
         // both, so a rename must change both strings.
         case 0:
            String flagVaKey = "drawable:country_flag_va";
            String flagVaPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_va.png";
            // Every case passes am5.a and two -1L values to ResourceFileRef, so only the path
            // tells the entries apart.
            return new NamedFlagSet(
               flagVaKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagVaPath, -1L, -1L))
            );
         case 1:
            String flagVcKey = "drawable:country_flag_vc";
            String flagVcPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_vc.png";
            return new NamedFlagSet(
               flagVcKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagVcPath, -1L, -1L))
            );
         case 2:
            String flagVeKey = "drawable:country_flag_ve";
            String flagVePath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ve.png";
            return new NamedFlagSet(
               flagVeKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagVePath, -1L, -1L))
            );
         case 3:
            String flagVgKey = "drawable:country_flag_vg";
            String flagVgPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_vg.png";
            return new NamedFlagSet(
               flagVgKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagVgPath, -1L, -1L))
            );
         // Out-of-order flag: sz sits among the v codes, so sorting the cases would move it away
         // from index 4.
         case 4:
            String flagSzKey = "drawable:country_flag_sz";
            String flagSzPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sz.png";
            return new NamedFlagSet(
               flagSzKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagSzPath, -1L, -1L))
            );
         case 5:
            String flagViKey = "drawable:country_flag_vi";
            String flagViPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_vi.png";
            return new NamedFlagSet(
               flagViKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagViPath, -1L, -1L))
            );
         case 6:
            String flagVnKey = "drawable:country_flag_vn";
            String flagVnPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_vn.png";
            return new NamedFlagSet(
               flagVnKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagVnPath, -1L, -1L))
            );
         case 7:
            String flagVuKey = "drawable:country_flag_vu";
            String flagVuPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_vu.png";
            return new NamedFlagSet(
               flagVuKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagVuPath, -1L, -1L))
            );
         // Another out-of-order flag, sn at index 8; keep its number when editing the neighbouring
         // cases.
         case 8:
            String flagSnKey = "drawable:country_flag_sn";
            String flagSnPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sn.png";
            return new NamedFlagSet(
               flagSnKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagSnPath, -1L, -1L))
            );
         case 9:
            String flagWfKey = "drawable:country_flag_wf";
            String flagWfPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_wf.png";
            return new NamedFlagSet(
               flagWfKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagWfPath, -1L, -1L))
            );
         case 10:
            String flagWsKey = "drawable:country_flag_ws";
            String flagWsPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ws.png";
            return new NamedFlagSet(
               flagWsKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagWsPath, -1L, -1L))
            );
         case 11:
            String flagXkKey = "drawable:country_flag_xk";
            String flagXkPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_xk.png";
            return new NamedFlagSet(
               flagXkKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagXkPath, -1L, -1L))
            );
         case 12:
            String flagYeKey = "drawable:country_flag_ye";
            String flagYePath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ye.png";
            return new NamedFlagSet(
               flagYeKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagYePath, -1L, -1L))
            );
         case 13:
            String flagYtKey = "drawable:country_flag_yt";
            String flagYtPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_yt.png";
            return new NamedFlagSet(
               flagYtKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagYtPath, -1L, -1L))
            );
         case 14:
            String flagZaKey = "drawable:country_flag_za";
            String flagZaPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_za.png";
            return new NamedFlagSet(
               flagZaKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagZaPath, -1L, -1L))
            );
         // Index 15 is tc, placed between za and zm.
         case 15:
            String flagTcKey = "drawable:country_flag_tc";
            String flagTcPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tc.png";
            return new NamedFlagSet(
               flagTcKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagTcPath, -1L, -1L))
            );
         case 16:
            String flagZmKey = "drawable:country_flag_zm";
            String flagZmPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_zm.png";
            return new NamedFlagSet(
               flagZmKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagZmPath, -1L, -1L))
            );
         case 17:
            String flagZwKey = "drawable:country_flag_zw";
            String flagZwPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_zw.png";
            return new NamedFlagSet(
               flagZwKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagZwPath, -1L, -1L))
            );
         // From here on, flags and icons interleave, so the file extension must follow the
         // resource kind rather than the case position. Icons load .xml and flags keep .png; for
         // example, index 18 gives key drawable:ic_audio with a path ending in ic_audio.xml.
         case 18:
            String audioKey = "drawable:ic_audio";
            String audioPath = "composeResources/com.zoho.designstudio.resources/drawable/ic_audio.xml";
            // Icon entries use the same NamedFlagSet wrapper as flags; only the path tells the two
            // kinds apart.
            return new NamedFlagSet(audioKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, audioPath, -1L, -1L)));
         case 19:
            String calendarKey = "drawable:ic_calendar";
            String calendarPath = "composeResources/com.zoho.designstudio.resources/drawable/ic_calendar.xml";
            return new NamedFlagSet(calendarKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, calendarPath, -1L, -1L)));
         // Index 20 returns the so flag, a PNG, between two icon entries.
         case 20:
            String flagSoKey = "drawable:country_flag_so";
            String flagSoPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_so.png";
            return new NamedFlagSet(
               flagSoKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagSoPath, -1L, -1L))
            );
         case 21:
            String chevronDownKey = "drawable:ic_chevron_down";
            String chevronDownPath = "composeResources/com.zoho.designstudio.resources/drawable/ic_chevron_down.xml";
            return new NamedFlagSet(chevronDownKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, chevronDownPath, -1L, -1L)));
         case 22:
            String chevronLeftKey = "drawable:ic_chevron_left";
            String chevronLeftPath = "composeResources/com.zoho.designstudio.resources/drawable/ic_chevron_left.xml";
            return new NamedFlagSet(chevronLeftKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, chevronLeftPath, -1L, -1L)));
         case 23:
            String chevronRightKey = "drawable:ic_chevron_right";
            String chevronRightPath = "composeResources/com.zoho.designstudio.resources/drawable/ic_chevron_right.xml";
            return new NamedFlagSet(chevronRightKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, chevronRightPath, -1L, -1L)));
         case 24:
            String clockKey = "drawable:ic_clock";
            String clockPath = "composeResources/com.zoho.designstudio.resources/drawable/ic_clock.xml";
            return new NamedFlagSet(clockKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, clockPath, -1L, -1L)));
         case 25:
            String imageKey = "drawable:ic_image";
            String imagePath = "composeResources/com.zoho.designstudio.resources/drawable/ic_image.xml";
            return new NamedFlagSet(imageKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, imagePath, -1L, -1L)));
         // Index 26 is the td flag, again placed among the icons.
         case 26:
            String flagTdKey = "drawable:country_flag_td";
            String flagTdPath = "composeResources/com.zoho.designstudio.resources/drawable/country_flag_td.png";
            return new NamedFlagSet(
               flagTdKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, flagTdPath, -1L, -1L))
            );
         case 27:
            String letterKey = "drawable:ic_letter";
            String letterPath = "composeResources/com.zoho.designstudio.resources/drawable/ic_letter.xml";
            return new NamedFlagSet(letterKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, letterPath, -1L, -1L)));
         case 28:
            String linkKey = "drawable:ic_link";
            String linkPath = "composeResources/com.zoho.designstudio.resources/drawable/ic_link.xml";
            return new NamedFlagSet(linkKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, linkPath, -1L, -1L)));
         // Catches every index other than 0..28, including negative ones, so an invalid index
         // never throws here but quietly yields ic_location.
         default:
            String locationKey = "drawable:ic_location";
            String locationPath = "composeResources/com.zoho.designstudio.resources/drawable/ic_location.xml";
            return new NamedFlagSet(locationKey, AccountLookup.fromResource(new ResourceFileRef(am5.a, locationPath, -1L, -1L)));
      }
   }
}
