#!/usr/bin/env bash
# Unpacks the AARs copied by maven-dependency-plugin, compiles their resources and the app's with
# aapt2, links them with the ids of the committed R.java, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_R=src/main/java/com/apps/marketing/utmify/R.java
mkdir -p "$T/aar-x" "$T/res" "$T/classes" "$T/test-aar/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

unpack() { # aar, folder its classes go to
  local d="$T/aar-x/$(basename "$1" .aar)"
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
}

links=() packages=()
for aar in "$T"/aar/*.aar; do
  unpack "$aar" "$T/classes"
  d="$T/aar-x/$(basename "$aar" .aar)"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$T/res/$(basename "$aar" .aar).zip"
    links+=(-R "$T/res/$(basename "$aar" .aar).zip")
  fi
done
for aar in "$T"/test-aar/*.aar; do unpack "$aar" "$T/test-aar/classes"; done

aapt2 compile --dir src/main/res -o "$T/res/app.zip"
# One line a field of the committed R: com.apps.marketing.utmify:color/amarelo = 0x7f06001b
awk '/static final class/ { type = $5 }
     /public static int/ { name = $4; if (type == "style") gsub("_", ".", name);
                           sub(";", "", $6); print "com.apps.marketing.utmify:" type "/" name " = " $6 }' \
  "$APP_R" > "$T/stable-ids.txt"

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml -o "$T/painel-vendas.ap_" \
  --java "$T/generated-sources/r" --extra-packages "$extra" --auto-add-overlay \
  --stable-ids "$T/stable-ids.txt" "${links[@]}" "$T/res/app.zip"
rm -f "$T/generated-sources/r/com/apps/marketing/utmify/R.java"
echo "android_resource_apk=$(pwd)/$T/painel-vendas.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
