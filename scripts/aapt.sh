#!/usr/bin/env bash
# Android resource step of the Maven build (run by maven-antrun-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin listed, puts their classes into target/classes
# (test-only AARs into target/test-classes), runs Debian's aapt over the app's res and the AARs' res
# (R.java and resources.ap_), then gives every library package an R that extends the app's R.
# Usage: scripts/aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
app=com.rendavio.zuoyeshifen
gen=$target/generated-sources/aapt
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$gen"

res_args=(-S src/main/res)
asset_args=(-A src/main/assets)
packages=(com.rendavio.commonlibrary)

unpack() { # aar, classes dir
    local aar=$1 classes=$2 dir
    dir=$target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        # aapt v1 reads resources written for aapt2 only after these rewrites
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
            find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    return 0
}

IFS=: read -r -a aars < "$target/aars.txt" || true
IFS=: read -r -a test_aars < "$target/test-aars.txt" || true
for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    unpack "$aar" "$target/classes"
    dir=$target/aar/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "${test_aars[@]}"; do
    [ -n "$aar" ] || continue
    case " ${aars[*]} " in *" $aar "*) continue ;; esac
    unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" "${asset_args[@]}" -J "$gen" -F "$target/resources.ap_"

# The app's R classes stay constants; each library's R reaches them through its superclasses.
r=$gen/${app//.//}/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$r"
types=$(sed -n -E 's/.*public static class ([a-z_]+) \{.*/\1/p' "$r")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    [ "$pkg" = "$app" ] && continue
    mkdir -p "$gen/${pkg//.//}"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for t in $types; do echo "    public static class $t extends $app.R.$t {}"; done
        echo "}"
    } > "$gen/${pkg//.//}/R.java"
done
