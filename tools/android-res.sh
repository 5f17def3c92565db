#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin copied the AARs to target/aar-files/{main,test}/<groupId>.<artifactId>.aar.
#   0. unzip each AAR                          -> target/aar/{main,test}/<groupId>.<artifactId>/
#   1. classes.jar + libs/*.jar of each AAR    -> target/classes (main AARs) / target/test-classes (test-only AARs)
#   2. aapt: app res + every AAR's res         -> target/generated-sources/r/**/R.java (app + each library package)
#                                                 target/android/resources.ap_ (compiled resources + manifest + assets)
#   3. Robolectric build-system config          -> target/generated-test-resources/android/com/android/tools/test_config.properties
# usage: android-res.sh BASEDIR TARGETDIR AAPT FRAMEWORK_RES_APK
set -euo pipefail
base=$1 target=$2 aapt=$3 framework=$4
manifest=$base/src/main/AndroidManifest.xml
res=$base/src/main/res
assets=$base/src/main/assets
gen=$target/generated-sources/r
apk=$target/android/resources.ap_
cfgdir=$target/generated-test-resources/android/com/android/tools

command -v "$aapt" >/dev/null || { echo "android-res.sh: '$aapt' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-res.sh: $framework missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$(dirname "$apk")" "$cfgdir"

# unzip is ~20x faster than starting a JVM per archive; jar (always there with a JDK) is the fallback
if command -v unzip >/dev/null; then x() { unzip -qo "$1"; }; else x() { jar xf "$1"; }; fi

# ---- 0 + 1. unzip AARs, their jars onto the class path --------------------------------------
n=0
for scope in main test; do
  [ $scope = main ] && classes=$target/classes || classes=$target/test-classes
  for f in "$target/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$target/aar/$scope/$(basename "$f" .aar)
    if [ ! -f "$d/.unzipped" ] || [ "$f" -nt "$d/.unzipped" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && x "$f")
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$classes" && x "$j")
      done
      rm -f "$classes/META-INF/MANIFEST.MF"
      touch "$d/.unzipped"
      n=$((n + 1))
    fi
  done
done

[ $n = 0 ] || echo "android-res.sh: unpacked $n AAR(s), classes into target/classes (main) and target/test-classes (test-only)"

# ---- 2. aapt --------------------------------------------------------------------------------
# -S order = precedence (first wins, later ones are overlays): the app first, then the libraries.
resargs=(-S "$res")
pkgs=()
while IFS= read -r m; do
  d=$(dirname "$m")
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then resargs+=(-S "$d/res"); fi
  # a library needs an R class of its own (same ids as the app's) when it uses resources: non-empty R.txt
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"); fi
done < <(find "$target/aar" -name AndroidManifest.xml | sort)
# the pop-up library's classes are part of this tree and use their own R package
pkgs+=(pop.hl.com.poplibrary)
extraargs=()
[ ${#pkgs[@]} = 0 ] || extraargs=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
assetargs=()
[ -d "$assets" ] && assetargs=(-A "$assets")

stamp=$target/android/.aapt.stamp
if [ ! -f "$stamp" ] || [ ! -f "$apk" ] \
   || [ -n "$(find "$res" "$manifest" "$target/aar" ${assetargs[@]:+"$assets"} -newer "$stamp" | head -1)" ]; then
  rm -rf "$gen"; mkdir -p "$gen"
  set -x
  "$aapt" package -f -m --auto-add-overlay \
    -M "$manifest" \
    -I "$framework" \
    "${resargs[@]}" \
    "${assetargs[@]}" \
    -J "$gen" \
    "${extraargs[@]}" \
    -F "$apk"
  { set +x; } 2>/dev/null
  touch "$stamp"
fi

# ---- 3. Robolectric build-system config (only android_resource_apk is strictly needed) -------
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
{
  echo "android_resource_apk=$apk"
  echo "android_merged_manifest=$manifest"
  [ -d "$assets" ] && echo "android_merged_assets=$assets"
  echo "android_custom_package=$pkg"
} > "$cfgdir/test_config.properties"
