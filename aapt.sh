#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aar, and builds the app's resources with Debian's aapt
# (v1), as the Android build would: target/resources.ap_ (read by Robolectric) and the R classes of
# the library packages in target/gen. The app's own R.java and androidx/lifecycle/runtime/R.java are
# the committed ones; res/values/public.xml keeps the app's ids to them.
set -euo pipefail
t=target
rm -rf $t/libres $t/gen && mkdir -p $t/libres $t/gen
res=() pkgs=()
for aar in $t/aar/*/*.aar; do
  lib=${aar%.aar} && rm -rf "$lib" && mkdir "$lib" && unzip -q "$aar" -d "$lib"
  [[ $lib == $t/aar/main/* && -d $lib/res ]] || continue
  copy=$t/libres/$(basename "$lib")
  cp -r "$lib/res" "$copy"
  # aapt v1 rejects <id name="x"/>, and android:lStar is API 31 (framework-res is API 29).
  find "$copy" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
  res+=(-S "$copy")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/gen -F $t/resources.ap_
rm $t/gen/com/example/smartbattery/R.java $t/gen/androidx/lifecycle/runtime/R.java
